package coloring;

/**
 * Glitter star placement, in pixels. All values start at 0; the activity sets them.
 */
public class ColoringSettings {
    /**
     * A new star must be at least this far from every placed star.
     */
    public int minDistance;
    /**
     * Every star after the first must be within this distance of some placed star.
     */
    public int maxDistance;
    /**
     * Candidate centres lie within this radius of the tapped point.
     */
    public int outerRadius;
    /**
     * A candidate centre needs region pixels this far away in all 8 directions.
     */
    public int innerPadding;
}
