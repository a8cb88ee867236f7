/*
 * What the room-management fragments need from the host activity: log and title control, the
 * live-room object, and the user's ID and name.
 */
package com.welsatix.app.lvb.roommanagement;

import com.welsatix.app.lvb.liveroom.MLVBLiveRoom;

public interface LiveRoomLoginActivityInterface {
  void        showGlobalLog(boolean bShow);
  void        printGlobalLog(String format, Object... args);
  void        hideTitle(boolean bHide);
  void        setTitle(String title);
  MLVBLiveRoom  getLiveRoom();
  String      getSelfUserID();
  String      getSelfUserName();
}
