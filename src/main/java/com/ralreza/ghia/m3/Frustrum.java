package com.ralreza.ghia.m3;

/**
 * Perspective projection onto a w x h screen. The eye sits on the +z axis, eye units from the
 * origin, looking toward -z; world y up is screen up and the origin lands in the middle of the
 * screen.
 */
public class Frustrum
{

    /**
     * Until this is called, w, h and focal are zero, and every point in front of the eye lands at
     * 0,0.
     */
    public final void setSize(int width, int height)
    {
        w = width;
        h = height;
        // The smaller side sets the scale, so x and y stretch alike. For 500 x 350, focal is 1.2 *
        // 350 = 420.
        focal = lens * Math.min(w, h);
    }

    /**
     * Projects the first n points in place: x and y become whole pixel positions and z the distance
     * from the eye along the view, so a smaller z is nearer. s and t are untouched. A point at or
     * behind the eye keeps its x and y and gets a z of zero or less.
     */
    public final void toScreen(int n, Pt3[] ptz)
    {
        for(int i = 0; i < n; i++)
        {
            Pt3 pt = ptz[i];
            pt.z = eye - pt.z;
            // Points at zero or less are skipped, where dividing by z would divide by zero or
            // mirror the point.
            if(0.0F < pt.z)
            {
                // With focal 420 on 500 x 350, x = 1 at z = 0 gives 250 + 420 / 10 = 292.
                pt.x = Math.round(w / 2.0F + (focal * pt.x) / pt.z);
                pt.y = Math.round(h / 2.0F - (focal * pt.y) / pt.z);
            }
        }
    }

    /**
     * For points that toScreen projected: true when all n lie off the same side of the screen, or
     * when any is at or behind the eye.
     */
    public final boolean offScreen(int n, Pt3[] ptz)
    {
        boolean left = true;
        boolean right = true;
        boolean above = true;
        boolean below = true;
        for(int i = 0; i < n; i++)
        {
            Pt3 pt = ptz[i];
            if(0.0F >= pt.z)
            {
                return true;
            }
            left &= pt.x < 0.0F;
            right &= pt.x >= w;
            above &= pt.y < 0.0F;
            below &= pt.y >= h;
        }
        return left || right || above || below;
    }

    /**
     * Light's scene, a cube of plus and minus one with small cubes reaching 3 units out, fills
     * about three quarters of the smaller side of the screen.
     */
    private static final float eye = 10.0F;
    private static final float lens = 1.2F;
    private int w = 0;
    private int h = 0;
    private float focal = 0.0F;
}
