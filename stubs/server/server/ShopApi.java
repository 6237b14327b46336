/*
 * Replacement for the app's servers: goods, the member's cart, submitting orders, pay parameters.
 */
package server;

class ShopApi {

    static void register(ApiServer s) {
    }
}
