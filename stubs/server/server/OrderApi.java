/*
 * Replacement for the app's servers: orders, refunds, reviews and coupons.
 */
package server;

class OrderApi {

    static void register(ApiServer s) {
    }
}
