package com.talbevan.casinosdk.net.support;

import com.talbevan.casinosdk.net.ResponseListener;

import java.util.List;

/**
 * list holds closed theme ids first, then open ones; the two counts split it.
 */
public interface SupportThemesResponseListener extends ResponseListener {

    /**
     * @param theCountOfClosed -- count of closed themes
     * @param theCountOfOpened -- count of open themes
     * @param list             - contain id of themes
     */
    void onResponseSupportThemes(int theCountOfClosed, int theCountOfOpened, List<Integer> list);

}
