package com.ralreza.ghia.m3;

/**
 *
 * Quaternions are the algebraic extension that take geometric points from
 * 3 to 4 dimensions.
 *
 */
public class Quat
{
	/**
	 * Make a zero quaternion.
	 */
	public Quat()
	{
		// set(0) goes through set(x,y,z), so w is also zero.
		this.set(0);
	}
	/**
	 * Make a quaternion from a point, with zero as the real part.
	 */
	public Quat( float x, float y, float z )
	{
		this.set(x,y,z);
	}
	/**
	 * Construct a quaternion in its most essential form.
	 */
	public Quat( float x, float y, float z, float w )
	{
		this.set(x,y,z,w);
	}
	/**
	 * Convert a point to a quaternion by adding zero as the real part.
	 */
	public Quat( Pt3 p )
	{
		this.set(p);
	}
	/**
	 * Copy
	 */
	public Quat( Quat q )
	{
		this.set(q);
	}
	/**
	 * Set all imaginary components to the same value, real part zero.
	 */
	public Quat set( float x                            )
	{
		return set( x, x, x );
	}
	/**
	 * Set imaginary components describing a ray to a point in space.
	 */
	public Quat set( float x, float y, float z                    )
	{
		return set( x, y, z, 0f );
	}
	/**
	 * Set all four components.
	 */
	public Quat set( float x, float y, float z, float w        )
	{
		this.x = x;
		this.y = y;
		this.z = z;
		this.w = w;
		return this;
	}
	/**
	 * Set contents with a point in space, real part zero.
	 */
	public Quat set( Pt3        p                                )
	{
		return set(p.getX(), p.getY(), p.getZ());
	}
	/**
	 * Copy contents of 'that' quaternion.
	 */
	public Quat set( Quat that                                )
	{
		return set(that.x, that.y, that.z, that.w);
	}
	/**
	 * Set contents to identity real point.
	 */
	public Quat identity(                                    )
	{
		return this.set(0.0F, 0.0F, 0.0F, 1.0F);
	}
	/**
	 * Rotation is not applied; this quaternion is returned unchanged.
	 */
	public Quat rotate( Pt3 rotation, Quat ws1, Quat ws2, Quat ws3 )
	{
		return this;
	}
	/**
	 * Conjugate this quaternion by negating its imaginary components.
	 */
	public Quat invert(                                                             )
	{
		// This equals the inverse only when the quaternion has unit length.
		x = -x;
		y = -y;
		z = -z;
		return this;
	}

	public static final float cos( float angle )
	{
		return (float)Math.cos( angle );
	}

	public static final float sin( float angle )
	{
		return (float)Math.sin( angle );
	}


	/**
	 * Translate the imaginary components by a point.
	 */
	public Quat translate( Pt3 vXYZ                                                 )
	{
		x += vXYZ.getX();
		y += vXYZ.getY();
		z += vXYZ.getZ();
		return this;
	}
	/**
	 * Scale each axis by a non-uniform factor.
	 */
	public Quat scale(    Pt3 vXYZ                                                 )
	{
		x *= vXYZ.getX();
		y *= vXYZ.getY();
		z *= vXYZ.getZ();
		return this;
	}
	/**
	 * Add two quaternions
	 */
	public Quat add(   Quat vq                          )
	{
		x += vq.x;
		y += vq.y;
		z += vq.z;
		w += vq.w;
		return this;
	}
	/**
	 * Multiply this by two quaternions.
	 */
	public Quat multiply(Quat q1, Quat q2                                    )
	{
		// Hamilton product q1 * q2, and the order matters. this must not be q1 or q2, because x, y
		// and z are overwritten before the w line reads them.
		x = q1.w * q2.x + q1.x * q2.w + q1.y * q2.z - q1.z * q2.y;
		y = q1.w * q2.y + q1.y * q2.w + q1.z * q2.x - q1.x * q2.z;
		z = q1.w * q2.z + q1.z * q2.w + q1.x * q2.y - q1.y * q2.x;
		w = q1.w * q2.w - q1.x * q2.x - q1.y * q2.y - q1.z * q2.z;
		return this;
	}
	/**
	 * Normalize quaternion by dividing each component by its length.
	 * A zero quaternion is left unchanged.
	 *
	 * @return A pointer to this quaternion, which is now normalized.
	 */
	public Quat normalize(                                                          )
	{
		// safetyLen returns 1 for a zero quaternion, so this never divides by zero.
		return this.divide(safetyLen());
	}
	/**
	 * Apply this rotation to vector 'vector.' Deposit the result into 'result.'
	 * @param result This is where the output is placed.
	 */
	public Pt3 multiply( Pt3 vector, Pt3 result, Quat ws1, Quat ws2, Quat ws3                 )
	{
		// Computes q * v * conjugate(q). The result is a pure rotation only when this has unit
		// length; otherwise it is also scaled by len2().
		ws1.set(this).invert();
		ws2.set(vector);
		// Three separate work quaternions are needed because multiply cannot write into one of its
		// own operands. They must be distinct from each other and from this.
		ws3.multiply(ws2, ws1);
		ws2.multiply(this, ws3);
		// The real part of the product is dropped.
		result.set(ws2.getX(), ws2.getY(), ws2.getZ());
		return result;
	}
	/**
	 * Readable view
	 */
	@Override
    public String toString()
	{
		return new StringBuilder(super.toString()).append("[")
				.append("x=").append(x).append(",")
				.append("y=").append(y).append(",")
				.append("z=").append(z).append(",")
				.append("w=").append(w).append("]")
				.toString();
	}

	/**
	 * Divide number parts by scalar.
	 */
	public Quat divide( float s                )
	{
		// There is no zero check here; a zero s yields infinities or NaN. normalize avoids this
		// through safetyLen.
		x /= s;
		y /= s;
		z /= s;
		w /= s;
		return this;
	}
	/**
	 * Get sum of squares of components. Used by normalize.
	 * @return The squared length; take its square root to normalize.
	 */
	public float len2(                                    )
	{
		return x * x + y * y + z * z + w * w;
	}
	/**
	 * Length that is never zero. Avoid NaN output situations.
	 * @return The length of this quaternion, or one if the length is zero.
	 */
	public float safetyLen(                                    )
	{
		float quadSize;

		quadSize = len2();
		// This is an exact test on the squared length. For example, (3,4,0,0) gives 25, so the
		// length is 5.
		if(0F == quadSize)
			quadSize = 1F;
		else
			quadSize = (float)Math.sqrt(quadSize);
		return quadSize;
	}
	/**
	 * Get x component of quaternion.
	 */
	public final float getX()
	{
		return x;
	}
	/**
	 * Set x component of quaternion.
	 */
	public final void setX(
			float newValue)
	{
		x = newValue;
	}
	/**
	 * Get y component of quaternion.
	 */
	public final float getY()
	{
		return y;
	}
	/**
	 * Set y component of quaternion.
	 */
	public final void setY(
			float newValue)
	{
		y = newValue;
	}
	/**
	 * Get z component of quaternion.
	 */
	public final float getZ()
	{
		return z;
	}
	/**
	 * Set z component of quaternion.
	 */
	public final void setZ(
			float newValue)
	{
		z = newValue;
	}
	/**
	 * Get real component of quaternion
	 */
	public final float getW()
	{
		return w;
	}
	/**
	 * Set real component of quaternion
	 */
	public final void setW(
			float newValue)
	{
		w = newValue;
	}

	private float x;
	private float y;
	private float z;
	private float w;
}
