/*
 * Declares an empty public class with no fields or methods.
 */
package com.landalin.objects;

public class ScalableObject 
{
}
