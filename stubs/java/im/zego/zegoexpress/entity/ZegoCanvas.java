// Stand-in for the Zego Express SDK (im.zego.zegoexpress), which no registry serves: the view a stream would be
// rendered into. Nothing is rendered.
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoViewMode;

public class ZegoCanvas {
    public Object view;
    public ZegoViewMode viewMode;

    public ZegoCanvas(Object view) {
        this.view = view;
    }
}
