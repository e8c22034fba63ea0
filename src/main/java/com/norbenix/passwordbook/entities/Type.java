/*
 * Serializable record for one category: its id, an int image reference, a display name, a count
 * and a list position. Being Serializable is what lets the fragments put a whole Type into an
 * Intent extra under the key "type".
 */
package com.norbenix.passwordbook.entities;

import java.io.Serializable;

public class Type implements Serializable {
    /**
     * Starts at -1 until a caller sets it. ClassifyFragment sets it to the row index after a drag
     * is dropped.
     */
    private int sequenceId = -1;
    private int classId;
    private int imageName;
    private String className;
    private int classNumber;

    public Type() {
    }

    public Type(int classId, int imageName, String className, int classNumber) {
        this.classId = classId;
        this.imageName = imageName;
        this.className = className;
        this.classNumber = classNumber;
    }

    /**
     * Leaves classId and classNumber at 0 and sequenceId at -1.
     */
    public Type(int imageName, String className) {
        this.imageName = imageName;
        this.className = className;
    }

    public int getSequenceId() {
        return sequenceId;
    }

    public void setSequenceId(int sequenceId) {
        this.sequenceId = sequenceId;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getImageName() {
        return imageName;
    }

    public void setImageName(int imageName) {
        this.imageName = imageName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getClassNumber() {
        return classNumber;
    }

    public void setClassNumber(int classNumber) {
        this.classNumber = classNumber;
    }
}
