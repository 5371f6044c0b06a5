/*
 * Holds one product review: the reviewer's avatar and name, the date, the text, images and a
 * collection value. It is not Serializable, so it cannot be sent as a Serializable Intent extra.
 */
package cn.com.ralbevex.takeout.bean;

import java.util.List;

/**
 * 商品评论
 */
public class OrdetailBean {
    private String headerUrl;
    private String userName;
    private String commentDate;
    private String content;
    /**
     * commentsImg is a single string and imgUrls is a list. Nothing here derives one from the
     * other, so callers must fill whichever one they read.
     */
    private String commentsImg;
    private List<String> imgUrls;
    /**
     * Kept as a string and passed through unchanged.
     */
    private String collection;

    public String getHeaderUrl() {
        return headerUrl;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCommentDate() {
        return commentDate;
    }

    public void setCommentDate(String commentDate) {
        this.commentDate = commentDate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCommentsImg() {
        return commentsImg;
    }

    public void setCommentsImg(String commentsImg) {
        this.commentsImg = commentsImg;
    }

    public List<String> getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(List<String> imgUrls) {
        this.imgUrls = imgUrls;
    }

    public String getCollection() {
        return collection;
    }

    public void setCollection(String collection) {
        this.collection = collection;
    }
}
