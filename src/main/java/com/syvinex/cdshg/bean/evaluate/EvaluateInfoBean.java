/*
 * One evaluation record: who wrote it and when, which object and order it concerns, whether it is
 * anonymous, its text, the writer's level code and a list of typed scores. getLevelName turns the
 * level code into a display label. The nested ScoresBean holds one score per score type.
 */
package com.syvinex.cdshg.bean.evaluate;

import android.text.TextUtils;

import java.util.List;

public class EvaluateInfoBean {
    private int Id;
    private String ObjectId;
    private int ObjectType;
    private boolean IsAnonymous;
    private String OrderNo;
    private String CreatorId;
    private String CreatorName;
    private String CreateTime;
    private String Contents;
    /**
     * Level is a string code, not an int, so getLevelName only recognises exact matches such as
     * "2". Values like "02" or " 2" fall to the default label.
     */
    private String Level;
    private List<ScoresBean> Scores;

    /**
     * Starts from the "普通会员" label and returns it unchanged for a null or empty Level. Codes "1"
     * to "4" pick one of four labels, and anything else falls back to the first. For example,
     * Level "3" goes through case "3" and returns "黄金会员".
     */
    public String getLevelName() {
        String levelName = "普通会员";
        if (TextUtils.isEmpty(Level)) return levelName;
        switch (Level) {
            case "1":
                levelName = "普通会员";
                break;
            case "2":
                levelName = "白银会员";
                break;
            case "3":
                levelName = "黄金会员";
                break;
            case "4":
                levelName = "白金会员";
                break;
            default:
                levelName = "普通会员";
                break;
        }
        return levelName;
    }

    public String getLevel() {
        return Level;
    }

    public void setLevel(String level) {
        Level = level;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getObjectId() {
        return ObjectId;
    }

    public void setObjectId(String ObjectId) {
        this.ObjectId = ObjectId;
    }

    public int getObjectType() {
        return ObjectType;
    }

    public void setObjectType(int ObjectType) {
        this.ObjectType = ObjectType;
    }

    public boolean isIsAnonymous() {
        return IsAnonymous;
    }

    public void setIsAnonymous(boolean IsAnonymous) {
        this.IsAnonymous = IsAnonymous;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String OrderNo) {
        this.OrderNo = OrderNo;
    }

    public String getCreatorId() {
        return CreatorId;
    }

    public void setCreatorId(String CreatorId) {
        this.CreatorId = CreatorId;
    }

    public String getCreatorName() {
        return CreatorName;
    }

    public void setCreatorName(String CreatorName) {
        this.CreatorName = CreatorName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getContents() {
        return Contents;
    }

    public void setContents(String Contents) {
        this.Contents = Contents;
    }

    /**
     * Returns the stored list itself, so changes made by the caller alter this bean. It is null if
     * never set.
     */
    public List<ScoresBean> getScores() {
        return Scores;
    }

    public void setScores(List<ScoresBean> Scores) {
        this.Scores = Scores;
    }

    /**
     * One score entry: an id, a score type code and a float score, with no range checks.
     */
    public static class ScoresBean {
        private int Id;
        private int ScoreType;
        private float Score;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getScoreType() {
            return ScoreType;
        }

        public void setScoreType(int ScoreType) {
            this.ScoreType = ScoreType;
        }

        public float getScore() {
            return Score;
        }

        public void setScore(float Score) {
            this.Score = Score;
        }
    }
}
