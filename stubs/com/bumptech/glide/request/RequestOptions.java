// Stand-in for Glide's RequestOptions: a plain set of options that a RequestManager applies to its requests.
package com.bumptech.glide.request;

public class RequestOptions extends BaseRequestOptions<RequestOptions> {
}
