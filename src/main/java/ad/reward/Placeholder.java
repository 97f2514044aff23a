/*
 * Empty package-private class with no members or behavior.
 */
package ad.reward;

class Placeholder {
}
