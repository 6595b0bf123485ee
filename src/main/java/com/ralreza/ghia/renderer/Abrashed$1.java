package com.ralreza.ghia.renderer;

 /**
  * An empty class that holds no members.
  */
 class Abrashed$1
 {
}
