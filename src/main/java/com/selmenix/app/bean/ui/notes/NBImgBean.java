package com.selmenix.app.bean.ui.notes;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 详细笔记（逐张呈现）
 */

public class NBImgBean implements MultiItemEntity, Parcelable {

    private String url;
    private String date;//时间
    private String title;//标题
    private String content;//内容
    private NBTYPE nbtype;//类型
    private boolean checked;
    private boolean changed;
    //下面字段用于上传
    private String localPath;//笔记本地地址
    private boolean updatePic;//更新图片
    private boolean isStronger;//默认为false
    private String strongerPath;//图片的压缩图地址
    private String parentId;//所属目录id
    private String updateTime;
    private String noteId;//修改笔记时需要的id
    private int bitRotation;//图片旋转角度，旋转后保存需要作为参数传回，顺时针0,90,180,270
    private int oldRotation;
    private long id;
    private int privority;//笔记权限

    public NbUpLoadType getNbUpLoadType() {
        return nbUpLoadType;
    }

    public void setNbUpLoadType(NbUpLoadType nbUpLoadType) {
        this.nbUpLoadType = nbUpLoadType;
    }

    private NbUpLoadType nbUpLoadType;//上传类型
    private List<MemoSBean> memoS;


    public NBImgBean(NBTYPE type) {
        this.nbtype = type;
        nbUpLoadType = NbUpLoadType.FAILEDUPLOAD;
    }

    public NBImgBean() {
        nbUpLoadType = NbUpLoadType.FAILEDUPLOAD;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isChanged() {
        return changed;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public NBTYPE getNbtype() {
        return nbtype;
    }

    public void setNbtype(NBTYPE nbtype) {
        this.nbtype = nbtype;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getNoteId() {
        return noteId;
    }

    public void setNoteId(String noteId) {
        this.noteId = noteId;
    }

    public int getBitRotation() {
        return bitRotation;
    }

    public void setBitRotation(int bitRotation) {
        this.bitRotation = bitRotation;
    }

    public int getOldRotation() {
        return oldRotation;
    }

    public void setOldRotation(int oldRotation) {
        this.oldRotation = oldRotation;
    }

    public int getPrivority() {
        return privority;
    }

    public void setPrivority(int privority) {
        this.privority = privority;
    }

    public List<MemoSBean> getMemoS() {
        return memoS;
    }

    public void setMemoS(List<MemoSBean> memoS) {
        this.memoS = memoS;
    }

    public boolean isUpdatePic() {
        return updatePic;
    }

    public void setUpdatePic(boolean updatePic) {
        this.updatePic = updatePic;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getStrongerPath() {
        return strongerPath;
    }

    public void setStrongerPath(String strongerPath) {
        this.strongerPath = strongerPath;
    }

    public boolean isStronger() {
        return isStronger;
    }

    public void setStronger(boolean stronger) {
        isStronger = stronger;
    }

    public enum NBTYPE {
        BOTTOM, LIST
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.date);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeInt(this.nbtype == null ? -1 : this.nbtype.ordinal());
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.changed ? (byte) 1 : (byte) 0);
        dest.writeLong(this.id);
        dest.writeInt(this.nbUpLoadType != null ? this.nbUpLoadType.ordinal() : -1);
        dest.writeString(this.parentId);
        dest.writeString(this.updateTime);
        dest.writeString(this.noteId);
        dest.writeInt(this.bitRotation);
        dest.writeInt(this.oldRotation);
        dest.writeInt(this.privority);
        dest.writeTypedList(this.memoS);
        dest.writeByte(this.updatePic ? (byte) 1 : (byte) 0);
        dest.writeString(this.localPath);
        dest.writeString(this.strongerPath);
        dest.writeByte(this.isStronger ? (byte) 1 : (byte) 0);
    }

    protected NBImgBean(Parcel in) {
        this.url = in.readString();
        this.date = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        int tmpNbtype = in.readInt();
        this.nbtype = tmpNbtype == -1 ? null : NBTYPE.values()[tmpNbtype];
        this.checked = in.readByte() != 0;
        this.changed = in.readByte() != 0;
        this.id = in.readLong();
        int tmpNbUpLoadType = in.readInt();
        this.nbUpLoadType = tmpNbUpLoadType == -1 ? null : NbUpLoadType.values()[tmpNbUpLoadType];
        this.parentId = in.readString();
        this.updateTime = in.readString();
        this.noteId = in.readString();
        this.bitRotation = in.readInt();
        this.oldRotation = in.readInt();
        this.privority = in.readInt();
        this.memoS = in.createTypedArrayList(MemoSBean.CREATOR);
        this.updatePic = in.readByte() != 0;
        this.localPath = in.readString();
        this.strongerPath = in.readString();
        this.isStronger = in.readByte() != 0;
    }

    public static final Creator<NBImgBean> CREATOR = new Creator<NBImgBean>() {
        @Override
        public NBImgBean createFromParcel(Parcel source) {
            return new NBImgBean(source);
        }

        @Override
        public NBImgBean[] newArray(int size) {
            return new NBImgBean[size];
        }
    };
}
