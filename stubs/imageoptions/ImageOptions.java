// Stand-in for Glide's request options under the name the options wrapper extends: the same as Ea.i_2.
package imageoptions;

public class ImageOptions extends Ea.i_2 {
}
