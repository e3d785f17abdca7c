/*
 * Plays one background track at a time through the Mobile Media API, keeping all state in static
 * fields. setSources must run first: it builds each resource path from a name and a type code (1
 * MIDI, 2 MP3, 3 WAV, 4 AMR, 0 silent). play stops any current player and, when volume is positive
 * and the type is not 0, streams the resource into a new Player. setVolume also works as mute:
 * dropping to 0 stops playback but remembers the track, so a later positive volume restarts it.
 */
package unnamed;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public final class MusicPlayer {
    private static String[] paths;
    private static int[] types;
    private static Player player;
    /**
     * volume runs from 0 to getMaxVolume; current of -1 means no track is remembered for setVolume
     * to restart.
     */
    private static int volume = 0, current = -1;
    /**
     * playing is set once play gets past its early return; looping is kept so that a restart
     * reuses it.
     */
    private static boolean playing, looping;

    public static void setSources(String[] names, int[] sourceTypes) {
        paths = new String[names.length];
        // The type array is kept, not copied; index i of names and sourceTypes must describe the
        // same track.
        types = sourceTypes;
        for (int i = 0; i < paths.length; i++) {
            String extension = null;
            switch (types[i]) {
                case 0:
                    // A path is built for type 0, but play never opens type-0 tracks.
                    extension = ".none";
                    break;
                case 1:
                    extension = ".mid";
                    break;
                case 2:
                    extension = ".mp3";
                    break;
                case 3:
                    extension = ".wav";
                    break;
                case 4:
                    extension = ".amr";
                    break;
            }
            // An unknown type code leaves that path null.
            if (extension != null) paths[i] = names[i] + extension;
        }
    }

    public final void play(int id, boolean loop) {
        InputStream stream = null;
        try {
            // stop runs first so that only one player exists; it resets current, which is why id
            // is recorded afterwards.
            stop();
            current = id;
            looping = loop;
            // Returning here still keeps current and looping, so a later setVolume above 0 can
            // start this track.
            if (volume <= 0 || types[id] == 0) return;
            playing = true;
            player = null;
            // The leading slash makes the path absolute from the resource root.
            stream = AudioManager.openResource("/" + paths[id]);
            switch (types[id]) {
                case 1:
                    player = Manager.createPlayer(stream, "audio/midi");
                    break;
                case 2:
                    player = Manager.createPlayer(stream, "audio/mpeg");
                    break;
                case 3:
                    player = Manager.createPlayer(stream, "audio/x-wav");
                    break;
                case 4:
                    player = Manager.createPlayer(stream, "audio/amr");
                    break;
            }
            // A loop count of -1 repeats without end.
            player.setLoopCount(loop ? -1 : 1);
            player.realize();
            player.prefetch();
            // Volume is applied after realize, since a player's controls are only available once
            // it is realized.
            applyVolume();
            player.start();
        } catch (Exception e) {
            try {
                if (stream != null) stream.close();
            } catch (Exception e2) {
            }
        }
    }

    private static void applyVolume() {
        // A player without a VolumeControl plays at the device's own level.
        VolumeControl vol = (VolumeControl) player.getControl("VolumeControl");
        if (vol != null) vol.setLevel(volume);
    }

    public static void stop() {
        // With no player, playing and current are left unchanged.
        if (player == null) return;
        try {
            player.stop();
            player.deallocate();
            player.close();
            player = null;
        } catch (Exception e) {
        }
        // These reset even if stopping or closing the player threw.
        playing = false;
        current = -1;
    }

    /**
     * Stops playback but keeps the track id, so that setVolume can restart it later.
     */
    private void stopKeepingCurrent() {
        int song = current;
        stop();
        current = song;
    }

    /**
     * Example: at volume 0, track 3 stops and current stays 3; setVolume(50) then finds nothing
     * playing and calls play(3, looping) again.
     */
    public final void setVolume(int v) {
        volume = v;
        if (playing && player != null) {
            if (volume <= 0) {
                stopKeepingCurrent();
            } else {
                applyVolume();
            }
        } else if (current > -1) play(current, looping);
    }

    /**
     * Upper bound for setVolume, matching the 0 to 100 range of VolumeControl.setLevel.
     */
    public static int getMaxVolume() { return 100; }
}
