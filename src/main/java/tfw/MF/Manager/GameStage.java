/*
 * Round stages, which Arena moves through in order before returning to PREGAME.
 */
package tfw.MF.Manager;

public enum GameStage {
    PREGAME, STARTING, INGAME, POSTGAME;
}
