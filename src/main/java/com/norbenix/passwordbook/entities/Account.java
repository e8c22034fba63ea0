package com.norbenix.passwordbook.entities;

import java.io.Serializable;

/**
 * One stored account. Serializable so a whole instance can travel in an Intent extra, as the
 * account screens do under the key "account".
 */
public class Account implements Serializable {
    /**
     * Stays -1 until a drag writes the row's list index into it; DBUtil.updateAccount keeps the
     * stored order for -1.
     */
    private int sequenceId = -1;
    private int accountId;
    private String accountName;
    private String accountCode;
    private String passWord;
    private String connection;
    private String remark;
    private int typeId;

    public Account() {
    }

    public Account(int typeId, String accountName, String accountCode, String passWord, String remark) {
        this.typeId = typeId;
        this.accountName = accountName;
        this.accountCode = accountCode;
        this.passWord = passWord;
        this.remark = remark;
    }

    public int getSequenceId() {
        return sequenceId;
    }

    public void setSequenceId(int sequenceId) {
        this.sequenceId = sequenceId;
    }

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountCode() {
        return accountCode;
    }

    public void setAccountCode(String accountCode) {
        this.accountCode = accountCode;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public String getConnection() {
        return connection;
    }

    public void setConnection(String connection) {
        this.connection = connection;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
