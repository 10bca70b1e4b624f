/*
 * Response for one course's learning detail. result holds the CourseBean, an overall progress int,
 * a list of LearningsBean rows, and the part and chapter currently being learned. Each
 * LearningsBean wraps a ChapterBean with state, unlockIn and its own progress, and each
 * ChapterBean lists its parts as VideoCourseBean. ChapterBean implements MultiItemEntity so
 * chapters can sit in a multi-type adapter list, where they always report view type 0.
 */
package com.selmenix.app.bean.net;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selmenix.app.bean.CourseBean;
import com.selmenix.app.bean.VideoCourseBean;

import java.util.List;

public class MyCourseDetailBean extends ResponseInfo {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean extends Base {

        private CourseBean course;
        /**
         * Course-level progress, separate from the per-row progress in LearningsBean and the
         * per-chapter progress in ChapterBean; nothing here derives one value from another.
         */
        private int progress;
        private List<LearningsBean> learnings;
        /**
         * Null until set; it is stored on its own and is not looked up from learnings.
         */
        private CommonPartBean learningPart;
        /**
         * Typed as the nested ChapterBean used inside learnings, which is a different class from
         * the course.ChapterBean that SearchListBean uses.
         */
        private LearningsBean.ChapterBean learningChapter;

        public CourseBean getCourse() {
            return course;
        }

        public void setCourse(CourseBean course) {
            this.course = course;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public List<LearningsBean> getLearnings() {
            return learnings;
        }

        public void setLearnings(List<LearningsBean> learnings) {
            this.learnings = learnings;
        }

        public CommonPartBean getLearningPart() {
            return learningPart;
        }

        public void setLearningPart(CommonPartBean learningPart) {
            this.learningPart = learningPart;
        }

        public LearningsBean.ChapterBean getLearningChapter() {
            return learningChapter;
        }

        public void setLearningChapter(LearningsBean.ChapterBean learningChapter) {
            this.learningChapter = learningChapter;
        }

        /**
         * One row of learnings: a chapter plus the state, unlockIn and progress ints, each 0 until
         * set.
         */
        public static class LearningsBean extends Base {

            private ChapterBean chapter;
            /**
             * A raw int code; this class defines no constants for its values.
             */
            private int state;
            /**
             * An int with no unit stated here, and 0 when it has not been set.
             */
            private int unlockIn;
            /**
             * Per-row progress, distinct from the progress field on the wrapped chapter; the two
             * can hold different values.
             */
            private int progress;

            public ChapterBean getChapter() {
                return chapter;
            }

            public void setChapter(ChapterBean chapter) {
                this.chapter = chapter;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public int getUnlockIn() {
                return unlockIn;
            }

            public void setUnlockIn(int unlockIn) {
                this.unlockIn = unlockIn;
            }

            public int getProgress() {
                return progress;
            }

            public void setProgress(int progress) {
                this.progress = progress;
            }

            /**
             * Chapter node for a multi-type list. MultiItemEntity from
             * BaseRecyclerViewAdapterHelper lets an adapter choose a layout from getItemType.
             */
            public static class ChapterBean extends Base implements MultiItemEntity {

                /**
                 * An int id, unlike HistoryBean and NotesFolderBean, whose ids are strings.
                 */
                private int id;
                private String title;
                private String img;
                private int free; //1 可试听
                private int progress;
                /**
                 * False until set. Nothing here makes sure that only one chapter has play set to
                 * true at a time; callers must clear the others themselves.
                 */
                private boolean play;
                /**
                 * Reference to a course, kept separately; nothing here keeps it equal to
                 * ResultBean.course.
                 */
                private CourseBean course;
                /**
                 * Parts are VideoCourseBean, the same base class that
                 * FreeMoreCourseOpartBean.ListBean extends.
                 */
                private List<VideoCourseBean> parts;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public int getFree() {
                    return free;
                }

                public void setFree(int free) {
                    this.free = free;
                }

                public int getProgress() {
                    return progress;
                }

                public void setProgress(int progress) {
                    this.progress = progress;
                }

                public boolean isPlay() {
                    return play;
                }

                public void setPlay(boolean play) {
                    this.play = play;
                }

                public CourseBean getCourse() {
                    return course;
                }

                public void setCourse(CourseBean course) {
                    this.course = course;
                }

                public List<VideoCourseBean> getParts() {
                    return parts;
                }

                public void setParts(List<VideoCourseBean> parts) {
                    this.parts = parts;
                }

                /**
                 * Returns 0 for every instance whatever its fields hold, so all chapters share one
                 * view type.
                 */
                @Override
                public int getItemType() {
                    // 章节布局 TYPE_LEVEL_0
                    return 0;
                }
            }
        }
    }
}
