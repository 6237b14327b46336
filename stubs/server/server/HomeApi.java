/*
 * Replacement for the app's servers: home page goods lists' images, news, the app download.
 */
package server;

class HomeApi {

    static void register(ApiServer s) {
    }
}
