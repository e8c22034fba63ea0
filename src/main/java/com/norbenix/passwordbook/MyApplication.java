/*
 * Application subclass that, at process start, stores itself in static fields and registers
 * credentials for three sharing platforms with the share library's PlatformConfig. It also
 * provides two dialogs for deleting a classification, both built by showing an AlertDialog and
 * then replacing its window content with bind_dialog. One dialog either deletes the classification
 * or sends its id on to SelectClassifyActivity so the accounts can be moved. The other asks for
 * confirmation and then deletes. A deletion removes the row from the database, then from the given
 * list, then refreshes the adapter.
 */
package com.norbenix.passwordbook;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.norbenix.passwordbook.activities.SelectClassifyActivity;
import com.norbenix.passwordbook.adapters.ClassificationAdapter;
import com.norbenix.passwordbook.entities.Type;
import com.norbenix.passwordbook.util.DBUtil;
import com.umeng.socialize.PlatformConfig;

import java.util.List;

public class MyApplication extends Application {

    public static Context context;
    private static MyApplication instance;
    /**
     * type starts at -1, which is neither TYPE_CZ (1) nor TYPE_SYT (2).
     */
    public static int type = -1;
    public static int TYPE_SYT = 2;
    public static int TYPE_CZ = 1;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        instance = this;
        umengShare();
    }

    /**
     * Returns the object stored by onCreate; if called before that, it builds a MyApplication with
     * new, which the system has not attached as the process's Application.
     */
    public static MyApplication getInstance() {
        if (instance == null) {
            instance = new MyApplication();
        }
        return instance;
    }

    /***
     * 删除此分类是否将账户移到其他分类AlertDialog
     */
    public void ticketDialog(final Context context, final int position, final List<Type> list, final int id, final ClassificationAdapter adapter) {
        final AlertDialog dlg = new AlertDialog.Builder(context).create();
        // AlertDialog builds its own layout when first shown, so the custom layout is set on the
        // window after show(); setting it earlier would be overwritten.
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.bind_dialog);
        dlg.setCanceledOnTouchOutside(true);
        TextView mCancel = (TextView) window.findViewById(R.id.text_cancel);
        TextView mSure = (TextView) window.findViewById(R.id.text_sure);
        TextView mTextTitle = (TextView) window.findViewById(R.id._text_title);
        mTextTitle.setText("删除此分类是否将账户转移到其他分类？");
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The left button deletes without moving accounts. It removes the row by its
                // classId, then drops the item from the list so the adapter stops showing it;
                // position must be a valid index into list.
                DBUtil.deleteType(context, list.get(position).getClassId());
                list.remove(position);
                adapter.notifyDataSetChanged();
                dlg.dismiss();
            }
        });

        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only passes the classification id on; no deletion happens in this method on this
                // path.
                Intent intent = new Intent(context, SelectClassifyActivity.class);
                intent.putExtra("typeId", id);
                context.startActivity(intent);
                dlg.dismiss();
            }
        });
    }

    /***
     * 删除分类确认AlertDialog
     */
    public void ticketDialogs(final Context context, int position, final List<Type> list, final int id, final ClassificationAdapter adapter) {
        final AlertDialog dlg = new AlertDialog.Builder(context).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.bind_dialog);
        dlg.setCanceledOnTouchOutside(true);

        TextView mTextTitle = (TextView) window.findViewById(R.id._text_title);
        mTextTitle.setText("删除后不可恢复，确定要删除吗？");
        TextView mCancel = (TextView) window.findViewById(R.id.text_cancel);
        TextView mSure = (TextView) window.findViewById(R.id.text_sure);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });

        // The copy is final so the anonymous listener may capture it, since the parameter is not
        // declared final.
        final int finalPosition = position;
        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DBUtil.deleteType(context, list.get(finalPosition).getClassId());
                list.remove(finalPosition);
                adapter.notifyDataSetChanged();
                dlg.dismiss();
            }
        });
    }

    /**
     * Registers an id and secret pair for each of three sharing platforms; onCreate calls this
     * once at process start.
     */
    public void umengShare() {
        //微信分享
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        //新浪微博分享
        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET");
        //QQ分享
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }
}
