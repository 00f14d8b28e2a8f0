package com.tellavan.jfinal.api;

import com.jfinal.core.Controller;

/**
 * Shared base for API controllers; it adds nothing to Controller.
 */
public class BaseAPIController extends Controller {
}
