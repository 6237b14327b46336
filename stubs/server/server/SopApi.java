/*
 * Replacement for the app's servers: the health-manager (SOP) side: medical cards, doctors on duty today, registering patients.
 */
package server;

class SopApi {

    static void register(ApiServer s) {
    }
}
