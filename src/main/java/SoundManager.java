/**
 * The type of MidletPBSP.ST. Sound is played by DinoGameCanvas, so this class holds nothing.
 */
public final class SoundManager {
}
