/*
 * Response carrying coin and exp as ints, both 0 when the answer leaves them out.
 */
package com.evveria.app.api.model;

import com.evveria.app.api.response.Response;

public class CheckIn extends Response {
    private int coin;
    private int exp;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }
}
