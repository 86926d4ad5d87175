package app.component;

public abstract class SingletonComponentProvider implements p6.d_2 {
    public static g6.a_2 getSingletonComponent(){
        // Each call wraps a newly built l6.e_2 with p6.c_2.c.
        return (g6.a_2) p6.c_2.c(ActivityRetainedComponentManager.RetainedComponentModule.createModule());
    }

}
