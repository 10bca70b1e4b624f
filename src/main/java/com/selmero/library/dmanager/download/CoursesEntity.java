/*
 * Holds one course's download record: its identifiers, owning user, display text and images, a
 * total size and a completed size, a type code and a count of cached items. An instance is filled
 * field by field through setters, all at once through the full constructor, or through the nested
 * Builder, whose build() copies every builder field except id. No method here computes progress or
 * checks values, so callers compare totalSize and completedSize themselves.
 */
package com.selmero.library.dmanager.download;

public class CoursesEntity {
    /**
     * Boxed Long so it can stay null; the Builder path never sets it, so only setId or the full
     * constructor gives it a value.
     */
    private Long id;
    private String courseId;
    /**
     * Primitive sizes default to 0 when never set; nothing in this class keeps completedSize at or
     * below totalSize.
     */
    private long totalSize;
    private long completedSize;
    private String img;
    private String tranerName;
    private String titleName;
    private int type;
    private String content;
    private int downloadedNum;//总共缓存了多少个
    private String userId;
    private String creatTime;
    private String trainerAvater;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * No-argument constructor leaves every String and id null and every number 0, for callers that
     * fill the record through setters.
     */
    public CoursesEntity() {
    }

    public String getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getCompletedSize() {
        return completedSize;
    }

    public void setCompletedSize(long completedSize) {
        this.completedSize = completedSize;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTranerName() {
        return tranerName;
    }

    public void setTranerName(String tranerName) {
        this.tranerName = tranerName;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getDownloadedNum() {
        return downloadedNum;
    }

    public void setDownloadedNum(int downloadedNum) {
        this.downloadedNum = downloadedNum;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTrainerAvater() {
        return trainerAvater;
    }

    public void setTrainerAvater(String trainerAvater) {
        this.trainerAvater = trainerAvater;
    }


    /**
     * Assigns all thirteen fields in declaration order; because many neighbouring parameters are
     * Strings, swapping arguments such as tranerName and titleName still compiles and silently
     * stores them in the wrong fields.
     */
    public CoursesEntity(Long id, String courseId, long totalSize, long completedSize, String img,
            String tranerName, String titleName, int type, String content, int downloadedNum, String userId,
            String creatTime, String trainerAvater) {
        this.id = id;
        this.courseId = courseId;
        this.totalSize = totalSize;
        this.completedSize = completedSize;
        this.img = img;
        this.tranerName = tranerName;
        this.titleName = titleName;
        this.type = type;
        this.content = content;
        this.downloadedNum = downloadedNum;
        this.userId = userId;
        this.creatTime = creatTime;
        this.trainerAvater = trainerAvater;
    }

    /**
     * Reached only from Builder.build(); id is not copied, so every built entity starts with a
     * null id.
     */
    private CoursesEntity(Builder builder) {
        courseId = builder.courseId;
        totalSize = builder.totalSize;
        completedSize = builder.completedSize;
        img = builder.img;
        tranerName = builder.tranerName;
        titleName = builder.titleName;
        type = builder.type;
        content = builder.content;
        downloadedNum = builder.downloadedNum;
        userId = builder.userId;
        creatTime = builder.creatTime;
        trainerAvater = builder.trainerAvater;
    }


    /**
     * Each setter stores its value and returns the same builder so calls chain; any field left
     * unset keeps its Java default (null or 0) in the built entity.
     */
    public static class Builder {
        private String courseId;
        private long totalSize;
        private long completedSize;
        private String img;
        private String tranerName;
        private String titleName;
        private int type;
        private String content;
        private int downloadedNum;
        private String userId;
        private String creatTime;
        private String trainerAvater;

        public Builder trainerAvater(String val) {
            trainerAvater = val;
            return this;
        }

        public Builder creatTime(String val) {
            creatTime = val;
            return this;
        }

        public Builder userId(String val) {
            userId = val;
            return this;
        }

        public Builder courseId(String val) {
            courseId = val;
            return this;
        }

        /**
         * Takes a boxed Long that is unboxed on assignment, so passing null throws
         * NullPointerException, unlike completedSize, which takes a primitive.
         */
        public Builder totalSize(Long val) {
            totalSize = val;
            return this;
        }

        public Builder completedSize(long val) {
            completedSize = val;
            return this;
        }

        public Builder img(String val) {
            img = val;
            return this;
        }

        public Builder tranerName(String val) {
            tranerName = val;
            return this;
        }

        public Builder titleName(String val) {
            titleName = val;
            return this;
        }

        public Builder type(int val) {
            type = val;
            return this;
        }

        public Builder content(String val) {
            content = val;
            return this;
        }

        public Builder downloadedNum(int val) {
            downloadedNum = val;
            return this;
        }

        /**
         * Each call creates a new entity from the builder's current values, so setting more values
         * on the builder afterwards does not change entities already built.
         */
        public CoursesEntity build() {
            return new CoursesEntity(this);
        }
    }
}
