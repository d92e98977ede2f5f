// Stand-in for the Zego Express SDK (im.zego.zegoexpress), which no registry serves and which is a native media
// engine: it sends and renders no audio or video. It keeps rooms, streams and the device toggles in this process,
// so two parties in one JVM see each other's streams, and it calls IZegoEventHandler on the main thread in the order
// the real engine does: room state on login and logout, stream add and delete for the other members, and publisher
// and player state.
package im.zego.zegoexpress;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import im.zego.zegoexpress.callback.IZegoDestroyCompletionCallback;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ZegoExpressEngine {
    /** Error code of a publish attempted outside a room. */
    private static final int ERROR_NOT_LOGIN = 1002001;

    /** The rooms of this process: room id to the engines logged in to it. */
    private static final Map<String, List<ZegoExpressEngine>> ROOMS = new HashMap<>();
    private static ZegoExpressEngine sEngine;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private IZegoEventHandler mEventHandler;
    private String mRoomID;
    private ZegoUser mUser;
    private String mPublishingStreamID;
    private final Set<String> mPlayingStreamIDs = new HashSet<>();
    private boolean mPreviewing;
    private boolean mMicrophoneMuted;
    private boolean mCameraEnabled = true;
    private boolean mFrontCamera = true;
    private boolean mAudioRouteToSpeaker;

    /** Another party in the same process, such as the peer of a call in a test. createEngine makes the app's own. */
    public ZegoExpressEngine(IZegoEventHandler eventHandler) {
        mEventHandler = eventHandler;
    }

    public static ZegoExpressEngine createEngine(long appID, String appSign, boolean isTestEnv, ZegoScenario scenario,
                                                 Application application, IZegoEventHandler eventHandler) {
        if (sEngine == null) {
            sEngine = new ZegoExpressEngine(eventHandler);
        }
        return sEngine;
    }

    public static ZegoExpressEngine getEngine() {
        return sEngine;
    }

    /** Leaves the room without a room-state callback, as a destroyed engine reports nothing more. */
    public static void destroyEngine(IZegoDestroyCompletionCallback callback) {
        if (sEngine != null) {
            sEngine.mEventHandler = null;
            sEngine.leaveRoom();
            sEngine = null;
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(callback::onDestroyCompletion);
        }
    }

    public void setEventHandler(IZegoEventHandler eventHandler) {
        mEventHandler = eventHandler;
    }

    public void loginRoom(String roomID, ZegoUser user) {
        mRoomID = roomID;
        mUser = user;
        post(h -> h.onRoomStateUpdate(roomID, ZegoRoomState.CONNECTING, 0, new JSONObject()));
        post(h -> h.onRoomStateUpdate(roomID, ZegoRoomState.CONNECTED, 0, new JSONObject()));
        ArrayList<ZegoStream> streams = new ArrayList<>();
        for (ZegoExpressEngine other : members(roomID)) {
            if (other.mPublishingStreamID != null) {
                streams.add(new ZegoStream(other.mUser, other.mPublishingStreamID));
            }
        }
        List<ZegoExpressEngine> members = ROOMS.get(roomID);
        if (members == null) {
            members = new ArrayList<>();
            ROOMS.put(roomID, members);
        }
        members.add(this);
        if (!streams.isEmpty()) {
            post(h -> h.onRoomStreamUpdate(roomID, ZegoUpdateType.ADD, streams, new JSONObject()));
        }
    }

    public void logoutRoom(String roomID) {
        if (roomID == null || !roomID.equals(mRoomID)) {
            return;
        }
        leaveRoom();
        post(h -> h.onRoomStateUpdate(roomID, ZegoRoomState.DISCONNECTED, 0, new JSONObject()));
    }

    public void startPublishingStream(String streamID) {
        if (mRoomID == null) {
            post(h -> h.onPublisherStateUpdate(streamID, ZegoPublisherState.NO_PUBLISH, ERROR_NOT_LOGIN, new JSONObject()));
            return;
        }
        mPublishingStreamID = streamID;
        post(h -> h.onPublisherStateUpdate(streamID, ZegoPublisherState.PUBLISH_REQUESTING, 0, new JSONObject()));
        post(h -> h.onPublisherStateUpdate(streamID, ZegoPublisherState.PUBLISHING, 0, new JSONObject()));
        announce(streamID, ZegoUpdateType.ADD, ZegoPlayerState.PLAYING);
    }

    public void stopPublishingStream() {
        String streamID = mPublishingStreamID;
        if (streamID == null) {
            return;
        }
        mPublishingStreamID = null;
        post(h -> h.onPublisherStateUpdate(streamID, ZegoPublisherState.NO_PUBLISH, 0, new JSONObject()));
        announce(streamID, ZegoUpdateType.DELETE, ZegoPlayerState.PLAY_REQUESTING);
    }

    /** Playing waits in PLAY_REQUESTING until someone in the room publishes the stream. */
    public void startPlayingStream(String streamID, ZegoCanvas canvas) {
        mPlayingStreamIDs.add(streamID);
        post(h -> h.onPlayerStateUpdate(streamID, ZegoPlayerState.PLAY_REQUESTING, 0, new JSONObject()));
        for (ZegoExpressEngine other : members(mRoomID)) {
            if (streamID.equals(other.mPublishingStreamID)) {
                post(h -> h.onPlayerStateUpdate(streamID, ZegoPlayerState.PLAYING, 0, new JSONObject()));
            }
        }
    }

    public void stopPlayingStream(String streamID) {
        if (mPlayingStreamIDs.remove(streamID)) {
            post(h -> h.onPlayerStateUpdate(streamID, ZegoPlayerState.NO_PLAY, 0, new JSONObject()));
        }
    }

    public void startPreview(ZegoCanvas canvas) {
        mPreviewing = true;
    }

    public void stopPreview() {
        mPreviewing = false;
    }

    public boolean isPreviewing() {
        return mPreviewing;
    }

    public void useFrontCamera(boolean enable) {
        mFrontCamera = enable;
    }

    public void enableCamera(boolean enable) {
        mCameraEnabled = enable;
    }

    public boolean isCameraEnabled() {
        return mCameraEnabled;
    }

    public void muteMicrophone(boolean mute) {
        mMicrophoneMuted = mute;
    }

    public boolean isMicrophoneMuted() {
        return mMicrophoneMuted;
    }

    public void setAudioRouteToSpeaker(boolean defaultToSpeaker) {
        mAudioRouteToSpeaker = defaultToSpeaker;
    }

    public boolean isAudioRouteToSpeaker() {
        return mAudioRouteToSpeaker;
    }

    /** Tells the other members of the room that a stream came or went, and moves their players of it. */
    private void announce(String streamID, ZegoUpdateType type, ZegoPlayerState playerState) {
        ArrayList<ZegoStream> streams = new ArrayList<>(Collections.singletonList(new ZegoStream(mUser, streamID)));
        String roomID = mRoomID;
        for (ZegoExpressEngine other : members(roomID)) {
            other.post(h -> h.onRoomStreamUpdate(roomID, type, streams, new JSONObject()));
            if (other.mPlayingStreamIDs.contains(streamID)) {
                other.post(h -> h.onPlayerStateUpdate(streamID, playerState, 0, new JSONObject()));
            }
        }
    }

    private void leaveRoom() {
        stopPublishingStream();
        for (String streamID : new ArrayList<>(mPlayingStreamIDs)) {
            stopPlayingStream(streamID);
        }
        List<ZegoExpressEngine> members = ROOMS.get(mRoomID);
        if (members != null) {
            members.remove(this);
            if (members.isEmpty()) {
                ROOMS.remove(mRoomID);
            }
        }
        mRoomID = null;
        mPreviewing = false;
    }

    /** The other engines in a room. */
    private List<ZegoExpressEngine> members(String roomID) {
        List<ZegoExpressEngine> others = new ArrayList<>();
        List<ZegoExpressEngine> members = roomID == null ? null : ROOMS.get(roomID);
        if (members != null) {
            others.addAll(members);
            others.remove(this);
        }
        return others;
    }

    private interface Event {
        void deliver(IZegoEventHandler handler);
    }

    /** The handler is read when the event is delivered, so nothing reaches an engine destroyed in between. */
    private void post(Event event) {
        mMainHandler.post(() -> {
            if (mEventHandler != null) {
                event.deliver(mEventHandler);
            }
        });
    }
}
