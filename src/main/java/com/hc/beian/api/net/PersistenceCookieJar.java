/*
 * Stores cookies for every OkHttp call in the shared static list ConstantApi.cookList, so all
 * clients that use this jar see the same set. Saving replaces same-named cookies, and loading both
 * prunes expired entries and picks the ones that apply to the request URL.
 */
package com.hc.beian.api.net;

import com.hc.beian.api.config.ConstantApi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Keeps the server's cookies in ConstantApi.cookList: a new cookie replaces the one with the same
 * name, domain and path, and expired cookies are dropped before each request.
 */
public class PersistenceCookieJar implements CookieJar {

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // Each new cookie first removes any stored cookie with the same name, domain and path. For
        // example, a second "token" for the same domain and path "/" leaves one entry, holding the
        // newer value.
        for (Cookie cookie : cookies) {
            Iterator<Cookie> it = ConstantApi.cookList.iterator();
            while (it.hasNext()) {
                Cookie old = it.next();
                if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                        && old.path().equals(cookie.path())) {
                    it.remove();
                }
            }
            ConstantApi.cookList.add(cookie);
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> matching = new ArrayList<>();
        Iterator<Cookie> it = ConstantApi.cookList.iterator();
        while (it.hasNext()) {
            Cookie cookie = it.next();
            // Expired cookies leave the list only when a request is made, not when they are saved.
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                it.remove();
            } else if (cookie.matches(url)) {
                matching.add(cookie);
            }
        }
        return matching;
    }
}
