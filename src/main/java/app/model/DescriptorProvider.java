package app.model;

import fb.d1_2;
import fb.h1_2;

import jb.c_2;

public interface DescriptorProvider  extends d1_2, c_2 {
    /**
     * The only member added beyond the two inherited interfaces.
     */
    public h1_2 getDescriptor();
}
