// Paper API stand-in for this project.
package org.bukkit.util;

/** Arithmetic changes this vector in place and returns it. */
public class Vector {

    private double x;
    private double y;
    private double z;

    public Vector(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }

    public Vector add(Vector vec) {
        x += vec.x;
        y += vec.y;
        z += vec.z;
        return this;
    }

    public Vector multiply(double m) {
        x *= m;
        y *= m;
        z *= m;
        return this;
    }

    public Vector crossProduct(Vector o) {
        double cx = y * o.z - z * o.y;
        double cy = z * o.x - x * o.z;
        z = x * o.y - y * o.x;
        x = cx;
        y = cy;
        return this;
    }

    public Vector normalize() { return multiply(1 / Math.sqrt(x * x + y * y + z * z)); }

    @Override
    public Vector clone() { return new Vector(x, y, z); }
}
