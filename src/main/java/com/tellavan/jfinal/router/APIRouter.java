/*
 * Routes the /h4/pc path prefix to OSResController under JFinal.
 */
package com.tellavan.jfinal.router;

import com.tellavan.jfinal.api.OSResController;
import com.jfinal.config.Routes;

public class APIRouter extends Routes {

	@Override
	public void config() {
		add("/h4/pc", OSResController.class); 
	}

}
