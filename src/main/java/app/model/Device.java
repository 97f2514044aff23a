/*
 * Model that adds no fields and carries only what BaseModel defines.
 */
package app.model;

import app.session.model.BaseModel;

public class Device extends BaseModel {
}
