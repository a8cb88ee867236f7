package com.welsatix.app.lvb.liveroom.roomutil.commondef;

import java.io.Serializable;

/**
 * A live room as the room list gives it: the room of an anchor is named by the anchor's user id
 * (roomID), which is what the managed-live list's user_id is matched with.
 */
public class RoomInfo implements Serializable {
    /**
     * The anchor's user id.
     */
    public String roomID;
    /**
     * The room's title.
     */
    public String roomInfo;
    /**
     * The user who created (hosts) the room.
     */
    public String roomCreator;

    public RoomInfo() {
    }

    public RoomInfo(String roomID, String roomInfo, String roomCreator) {
        this.roomID = roomID;
        this.roomInfo = roomInfo;
        this.roomCreator = roomCreator;
    }
}
