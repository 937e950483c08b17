package app.bootstrap;

import fx.a0_2;
import fx.b0_2;
import fx.c0_2;
import fx.d0_2;
import fx.e0_2;
import fx.f0_2;
import fx.g0_2;
import fx.h0_2;
import fx.i0_2;
import fx.l_2;
import fx.m_2;
import fx.n_2;
import fx.o0_2;
import fx.o_2;
import fx.p0_2;
import fx.p_2;
import fx.q0_2;
import fx.q_2;
import fx.r0_2;
import fx.r_2;
import fx.s0_2;
import fx.s_2;
import fx.t0_2;
import fx.t_2;
import fx.u_2;
import fx.v_2;
import fx.z_2;

/**
 * Lists the dependencies that are aggregated for component generation.
 */
@sw.a_2(
        aggregatedDeps = {
                fx.a_2.class,
                fx.b_2.class,
                fx.c_2.class,
                fx.d_2.class,
                fx.e_2.class,
                fx.f_2.class,
                fx.g_2.class,
                fx.h_2.class,
                fx.i_2.class,
                fx.j_2.class,
                fx.k_2.class,
                l_2.class,
                m_2.class,
                n_2.class,
                o_2.class,
                p_2.class,
                q_2.class,
                r_2.class,
                s_2.class,
                t_2.class,
                u_2.class,
                v_2.class,
                fx.w_2.class,
                fx.x_2.class,
                fx.y_2.class,
                z_2.class,
                a0_2.class,
                b0_2.class,
                c0_2.class,
                d0_2.class,
                e0_2.class,
                f0_2.class,
                g0_2.class,
                h0_2.class,
                i0_2.class,
                fx.j0_2.class,
                fx.k0_2.class,
                fx.l0_2.class,
                fx.m0_2.class,
                fx.n0_2.class,
                o0_2.class,
                p0_2.class,
                q0_2.class,
                r0_2.class,
                s0_2.class,
                t0_2.class
        },
        defineComponentDeps = {
                zw.a_2.class,
                zw.b_2.class,
                zw.c_2.class,
                zw.d_2.class,
                zw.e_2.class,
                zw.f_2.class,
                zw.g_2.class,
                zw.h_2.class,
                zw.i_2.class,
                zw.j_2.class,
                zw.k_2.class,
                zw.l_2.class,
                zw.m_2.class,
                zw.n_2.class,
                zw.o_2.class
        },
        rootDeps = qw.a_2.class
)
public final class ComponentAggregator {}
