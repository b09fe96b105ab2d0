/*
 * Stand-in for DKPlayer's ijk player factory (its native ijkplayer can't be had): it makes the DK
 * player's own MediaPlayer-based player.
 */
package xyz.doikki.videoplayer.ijk;

import android.content.Context;

import xyz.doikki.videoplayer.player.AndroidMediaPlayer;
import xyz.doikki.videoplayer.player.PlayerFactory;

public class IjkPlayerFactory extends PlayerFactory<AndroidMediaPlayer> {
  public static IjkPlayerFactory create() {
    return new IjkPlayerFactory();
  }

  @Override
  public AndroidMediaPlayer createPlayer(Context context) {
    return new AndroidMediaPlayer(context);
  }
}
