package z0;

/**
 * Implements d1.d and adds no members of its own.
 */
public final class m implements d1.d {
}
