/*
 * Evaluation request data: target object id and type, text, anonymity flag, order number and a
 * list of scores. Unlike EvaluateInfoBean, ObjectType here is a String and the scores carry no id.
 */
package com.syvinex.cdshg.bean.evaluate;

import java.io.Serializable;
import java.util.ArrayList;

public class EvaluateInfoRequestBean implements Serializable {
    private String ObjectId;
    private String ObjectType;
    private String Contents;
    private boolean IsAnonymous;
    private String OrderNo;
    private ArrayList<ScoresBean> Scores;

    public String getObjectId() {
        return ObjectId;
    }

    public void setObjectId(String ObjectId) {
        this.ObjectId = ObjectId;
    }

    public String getObjectType() {
        return ObjectType;
    }

    public void setObjectType(String ObjectType) {
        this.ObjectType = ObjectType;
    }

    public String getContents() {
        return Contents;
    }

    public void setContents(String Contents) {
        this.Contents = Contents;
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

    public ArrayList<ScoresBean> getScores() {
        return Scores;
    }

    public void setScores(ArrayList<ScoresBean> Scores) {
        this.Scores = Scores;
    }

    /**
     * The nested class is Serializable too, because serializing the outer bean would fail on list
     * elements that are not.
     */
    public static class ScoresBean implements Serializable {
        private int ScoreType;
        private float Score;

        /**
         * This convenience constructor fixes the score type to 3. For example, new
         * ScoresBean(4.5f) yields type 3 with score 4.5.
         */
        public ScoresBean(float score) {
            this.ScoreType = 3;
            this.Score = score;
        }

        /**
         * Leaves ScoreType at 0 and Score at 0.0 until the setters are called.
         */
        public ScoresBean() {
            super();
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
