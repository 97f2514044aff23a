// Stand-in for Glide's request options (obfuscated name Ea.i_2): a plain set of options that a RequestManager
// applies to its requests.
package Ea;

public class i_2 extends imageoptions.BaseImageOptions<i_2> {
}
