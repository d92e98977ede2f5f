// Stand-in for the Zego Express SDK (im.zego.zegoexpress), which no registry serves: the constants the app and this stand-in use.
package im.zego.zegoexpress.constants;

public enum ZegoRoomState {
    DISCONNECTED, CONNECTING, CONNECTED
}
