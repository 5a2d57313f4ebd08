/*
 * Extends the library AuthorizationResponse with three int members, credits, remaining credits and
 * money, tagged with member ids 11 to 13 under entity id -2. The class adds only getters and
 * setters, with no range checks on the values.
 */
package com.talbevan.casinosdk.net.command;

import com.obvovia.serialize.AuthorizationResponse;
import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;

@Entity(id = -2)
public class GameAuthorizationResponse extends AuthorizationResponse {

    @Member(id = 11, type = int.class)
    private int credits;
    @Member(id = 12, type = int.class)
    private int remainingCredits;
    @Member(id = 13, type = int.class)
    private int money;

    public int getCredits() {
        return credits;
    }

    public void setCredits(int credits) {
        this.credits = credits;
    }

    public int getRemainingCredits() {
        return remainingCredits;
    }

    public void setRemainingCredits(int remainingCredits) {
        this.remainingCredits = remainingCredits;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }
}
