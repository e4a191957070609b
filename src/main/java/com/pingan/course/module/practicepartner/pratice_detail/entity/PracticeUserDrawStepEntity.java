/*
 * One step of a drawing answer that can travel between screens as a Parcelable. writeToParcel
 * writes the five fields, and the Parcel constructor, reached through CREATOR, reads them back in
 * the same order.
 */
package com.pingan.course.module.practicepartner.pratice_detail.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** One step of a drawing answer: the user's and the model's answer text and drawing file. */
public class PracticeUserDrawStepEntity implements Parcelable {

    private int orderNo;
    private String answer;
    private String modelAnswer;
    private String drawJsonFile;
    private String modelDrawJsonFile;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Changing one side alone shifts
     * every later field.
     */
    protected PracticeUserDrawStepEntity(Parcel in) {
        orderNo = in.readInt();
        answer = in.readString();
        modelAnswer = in.readString();
        drawJsonFile = in.readString();
        modelDrawJsonFile = in.readString();
    }

    public int getOrderNo() {
        return orderNo;
    }

    public String getAnswer() {
        return answer;
    }

    public String getModelAnswer() {
        return modelAnswer;
    }

    public String getDrawJsonFile() {
        return drawJsonFile;
    }

    public String getModelDrawJsonFile() {
        return modelDrawJsonFile;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(orderNo);
        dest.writeString(answer);
        dest.writeString(modelAnswer);
        dest.writeString(drawJsonFile);
        dest.writeString(modelDrawJsonFile);
    }

    @Override
    public int describeContents() {
        // 0 means none of the fields hold file descriptors.
        return 0;
    }

    /**
     * Android finds this field by its name to rebuild the object from a Parcel, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<PracticeUserDrawStepEntity> CREATOR = new Creator<PracticeUserDrawStepEntity>() {
        @Override
        public PracticeUserDrawStepEntity createFromParcel(Parcel in) {
            return new PracticeUserDrawStepEntity(in);
        }

        @Override
        public PracticeUserDrawStepEntity[] newArray(int size) {
            return new PracticeUserDrawStepEntity[size];
        }
    };
}
