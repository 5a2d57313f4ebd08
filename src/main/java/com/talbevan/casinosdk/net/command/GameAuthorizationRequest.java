/*
 * Message object whose fields are tagged with @Member ids and types for the com.obvovia.serialize
 * library. It only carries values, set through plain setters, and adds five members to the ones it
 * inherits from AuthorizationRequest.
 */
package com.talbevan.casinosdk.net.command;

import com.obvovia.serialize.AuthorizationRequest;
import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;

/**
 * First message on every (re)connect: the partner's app id and key, the player and the balance the
 * player brings in. Members are numbered from 11, above those of AuthorizationRequest.
 */
@Entity(id = -1)
public class GameAuthorizationRequest extends AuthorizationRequest {

    /**
     * The member ids and declared types form the message layout shared with the other side;
     * renumbering or retyping any of them changes what is sent.
     */
    @Member(id = 11, type = String.class)
    private String appId;
    @Member(id = 12, type = String.class)
    private String appKey;
    @Member(id = 13, type = String.class)
    private String userId;
    @Member(id = 14, type = String.class)
    private String projectPackageName;
    /**
     * The balance is a whole int, and the setter accepts any value, negative ones included,
     * without checks.
     */
    @Member(id = 15, type = int.class)
    private int incomeBalance;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getProjectPackageName() {
        return projectPackageName;
    }

    public void setProjectPackageName(String projectPackageName) {
        this.projectPackageName = projectPackageName;
    }

    public int getIncomeBalance() {
        return incomeBalance;
    }

    public void setIncomeBalance(int incomeBalance) {
        this.incomeBalance = incomeBalance;
    }

    /**
     * The app key is left out.
     */
    @Override
    public String toString() {
        // The strings are quoted, so an unset field prints as 'null'.
        return "GameAuthorizationRequest{" +
                "appId='" + appId + '\'' +
                ", userId='" + userId + '\'' +
                ", projectPackageName='" + projectPackageName + '\'' +
                ", incomeBalance=" + incomeBalance +
                '}';
    }
}
