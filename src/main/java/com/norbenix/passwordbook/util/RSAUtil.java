/*
 * An empty final class that declares no fields or methods.
 */
package com.norbenix.passwordbook.util;

final public class RSAUtil {
}
