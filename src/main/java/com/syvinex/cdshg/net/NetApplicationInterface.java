/*
 * Adds a getter and setter for a dynamic user token string to the view-layer application contract.
 */
package com.syvinex.cdshg.net;

import com.alroto.baseview.ViewApplicationInterface;

public interface NetApplicationInterface extends ViewApplicationInterface {
    /**
     * setting动态token
     */
    void setDes3UserToken(String token);


    /**
     * getting动态token
     */
    String getDes3UserToken();

}
