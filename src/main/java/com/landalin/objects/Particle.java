/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.landalin.objects;

public class Particle {
}
