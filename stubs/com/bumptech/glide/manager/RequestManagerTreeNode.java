// Stand-in for Glide's RequestManagerTreeNode: the place of a RequestManager among nested fragments; unused by this stand-in.
package com.bumptech.glide.manager;

public interface RequestManagerTreeNode {
}
