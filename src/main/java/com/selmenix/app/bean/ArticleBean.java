/*
 * Holds one article with its id, title, editor, trainer, creation time, counters, favourite flag
 * and an ordered list of content components. The article and each component both implement
 * MultiItemEntity from BaseRecyclerViewAdapterHelper, so a multi-type adapter asks each of them
 * for a layout type: the article reports 0 and a component reports its own type code. The five
 * type codes in the component's field comment line up with its five payload fields: text, image,
 * video, audio and product. Video and Audio are nested directly in ArticleBean, so code refers to
 * them as ArticleBean.Video and ArticleBean.Audio.
 */
package com.selmenix.app.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selmenix.app.bean.net.Base;

import java.util.List;

/**
 * 文章
 */
public class ArticleBean extends Base implements MultiItemEntity {

    private String id;
    private String title;
    private String editor; //没有讲师时显示的编辑
    private TrainerBean trainer;
    /**
     * Kept as the string it was set to; nothing in this class parses it as a date.
     */
    private String createdAt;
    private int visitNum;
    private int commentNum;
    private int favored; //0 未收藏 1 已收藏
    /**
     * Ordered body of the article; it is null until set, so check it before iterating.
     */
    private List<ComponentsBean> components;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public TrainerBean getTrainer() {
        return trainer;
    }

    public void setTrainer(TrainerBean trainer) {
        this.trainer = trainer;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public int getVisitNum() {
        return visitNum;
    }

    public void setVisitNum(int visitNum) {
        this.visitNum = visitNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getFavored() {
        return favored;
    }

    public void setFavored(int favored) {
        this.favored = favored;
    }

    public List<ComponentsBean> getComponents() {
        return components;
    }

    public void setComponents(List<ComponentsBean> components) {
        this.components = components;
    }

    @Override
    public int getItemType() {
        // Every article reports 0, which is apart from the component codes 1 to 5, so article rows
        // and component rows get different layouts.
        return 0;
    }

    /**
     * One block of an article's body. It is a different type from the top-level ComponentsBean in
     * this package, which has no video, audio, product or item type, so the import decides which
     * one code gets.
     */
    public static class ComponentsBean extends Base implements MultiItemEntity {

        private int type; //1 文字 2 图片 3 视频 4 音频 5 商品
        private String text;
        private ImageBean image;
        private Video video;
        private Audio audio;
        /**
         * Its resource is a CourseBean, so a product block leads to a full course.
         */
        private ProductBean product;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public ImageBean getImage() {
            return image;
        }

        public void setImage(ImageBean image) {
            this.image = image;
        }

        public Video getVideo() {
            return video;
        }

        public void setVideo(Video video) {
            this.video = video;
        }

        public Audio getAudio() {
            return audio;
        }

        public void setAudio(Audio audio) {
            this.audio = audio;
        }

        public ProductBean getProduct() {
            return product;
        }

        public void setProduct(ProductBean product) {
            this.product = product;
        }

        @Override
        public int getItemType() {
            // Returns the raw code, so the adapter must register a layout for each of 1 to 5; an
            // unset type reads as 0, the same value an article reports.
            return type;
        }

        public static class ImageBean extends Base {

            private String url;
            /**
             * Width and height are ints that default to 0. Compute a ratio in float: 600 / 800 in
             * int arithmetic gives 0, while 600f / 800 gives 0.75. Also guard against a zero
             * width.
             */
            private int width;
            private int height;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }
        }
    }

    public static class Video extends Base {

        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public static class Audio extends Base {

        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
