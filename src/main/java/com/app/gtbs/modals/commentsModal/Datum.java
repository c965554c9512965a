/*
 * Holds one comment on a news item as parsed by Gson: who posted it, on which news id, its text
 * and date, plus the server's status and message. Some fields are declared after the accessors;
 * declaration order affects neither the Gson mapping nor the accessors.
 */
package com.app.gtbs.modals.commentsModal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Datum implements Serializable {

    @SerializedName("loginid")
    @Expose
    private String loginid;
    @SerializedName("loginname")
    @Expose
    private String loginname;
    @SerializedName("newsid")
    @Expose
    private String newsid;
    /**
     * Primitive boolean, so a missing "Status" key reads as false.
     */
    @SerializedName("Status")
    @Expose
    private boolean status;
    /**
     * No args constructor for use in serialization
     *
     */
    public Datum() {
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getLoginid() {
        return loginid;
    }

    public void setLoginid(String loginid) {
        this.loginid = loginid;
    }

    public String getLoginname() {
        return loginname;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }

    public String getNewsid() {
        return newsid;
    }

    public void setNewsid(String newsid) {
        this.newsid = newsid;
    }

    public String getCommentsdesc() {
        return commentsdesc;
    }

    public void setCommentsdesc(String commentsdesc) {
        this.commentsdesc = commentsdesc;
    }

    public String getCommentdate() {
        return commentdate;
    }

    public void setCommentdate(String commentdate) {
        this.commentdate = commentdate;
    }

    public String getAPIMessage() {
        return aPIMessage;
    }

    /**
     * The parameter APIMessage and the field aPIMessage differ only in case, which Java treats as
     * distinct names, so the assignment writes the field.
     */
    public void setAPIMessage(String APIMessage) {
        this.aPIMessage = APIMessage;
    }

    @SerializedName("commentsdesc")
    @Expose
    private String commentsdesc;
    @SerializedName("commentdate")
    @Expose
    private String commentdate;
    @SerializedName("APIMessage")
    @Expose
    private String aPIMessage;

    /**
     * A fixed serialVersionUID keeps serialized copies readable across compatible field changes.
     */
    private static final long serialVersionUID = 5236728051688091298L;

}
