// Stand-in for the Tapjoy action request type (purchase / reward requests of a placement); the stand-in never makes one.
package com.tapjoy;

public interface TJActionRequest {
}
