#ifdef GL_ES
precision mediump float;
#endif
varying vec4 v_color;
varying vec2 v_texCoords;
uniform sampler2D u_texture;
// bounds of the drawn region inside its texture
uniform float u_u1;
uniform float u_u2;
uniform float u_v1;
uniform float u_v2;
uniform float u_dt;

// position inside the region, 0..1 on both axes
vec2 local()
{
    return vec2((v_texCoords.x - u_u1) / max(u_u2 - u_u1, 0.0001), (v_texCoords.y - u_v1) / max(u_v2 - u_v1, 0.0001));
}

void main()
{
    vec4 c = v_color * texture2D(u_texture, v_texCoords);
    vec2 p = local();
    vec3 rainbow = 0.5 + 0.5 * cos(6.2831 * (u_dt + 0.5 * (p.x + p.y) + vec3(0.0, 0.33, 0.67)));
    float light = dot(c.rgb, vec3(0.3, 0.59, 0.11));
    c.rgb = mix(c.rgb, rainbow * (0.4 + light), 0.6);
    gl_FragColor = c;
}
