"""Expansion valves (forms 2 and 3), options TE, T2 and TUB: the refrigerants, the valve specs, the
connection and body cascade, and the capacity tables the selection interpolates."""
import math

REFRIGERANTS = [('R 22', 1, 9.424, -1875.0, 240.0), ('R 134a', 2, 9.786, -2091.0, 240.0)]
# series: option code, base id, type code (capacity table field 1), orifices (name, code, nominal kW)
SERIES = [
    ('TE', 200, 'TEN', [('TE 2 orifice 00', '068-2089', 0.6), ('TE 2 orifice 01', '068-2090', 1.2), ('TE 2 orifice 02', '068-2091', 2.3),
                        ('TE 2 orifice 03', '068-2092', 3.8), ('TE 2 orifice 04', '068-2093', 5.8), ('TE 2 orifice 05', '068-2094', 8.6)]),
    ('T2', 300, 'T2N', [('T2 orifice 0X', '068-2002', 0.5), ('T2 orifice 01', '068-2003', 1.0), ('T2 orifice 02', '068-2004', 2.0),
                        ('T2 orifice 03', '068-2005', 3.5), ('T2 orifice 04', '068-2006', 5.5), ('T2 orifice 05', '068-2007', 8.0)]),
    ('TUB', 400, 'TUBN', [('TUB orifice 1', '068U1031', 0.9), ('TUB orifice 2', '068U1032', 1.8), ('TUB orifice 3', '068U1033', 3.2),
                          ('TUB orifice 4', '068U1034', 5.0), ('TUB orifice 5', '068U1035', 7.5)]),
    ('TUA', 600, 'TUAN', [('TUA orifice 1', '068U1001', 1.0), ('TUA orifice 2', '068U1002', 2.0), ('TUA orifice 3', '068U1003', 3.5),
                          ('TUA orifice 4', '068U1004', 5.5)]),
    ('TCB', 700, 'TCBN', [('TCBE 1', '068U4101', 2.5), ('TCBE 2', '068U4102', 5.0), ('TCBE 3', '068U4103', 8.0)]),
    ('TCA', 800, 'TCAN', [('TCAE 1', '068U4001', 2.5), ('TCAE 2', '068U4002', 5.0), ('TCAE 3', '068U4003', 8.0)]),
    ('TRE', 900, 'TREN', [('TRE 10', '067B3250', 6.0), ('TRE 20', '067B3251', 12.0), ('TRE 40', '067B3252', 24.0)]),
    ('TD', 500, 'TDN', [('TDE 1', '067B4001', 5.0), ('TDE 2', '067B4002', 10.0), ('TDE 3', '067B4003', 20.0), ('TDE 4', '067B4004', 40.0),
                        ('TDE 5', '067B4005', 80.0)]),
    ('PHT', 100, 'PHTN', [('PHT orifice 1', '027B1101', 4.0), ('PHT orifice 2', '027B1102', 8.0), ('PHT orifice 3', '027B1103', 16.0)]),
]
DROPS = [4, 6, 8, 10, 12, 14, 16]
TEMPS = [-40, -30, -20, -10, 0, 10]
CAPACITY_VIEW = {1: 1, 2: 2}      # refrigerant id -> capacity table view


def capacity_rows(ref_id, ref_factor):
    rows = []
    for code, base, kind, orifices in SERIES:
        for k, (name, _, nominal) in enumerate(orifices):
            oid = base * 10 + ref_id * 100 + k + 1
            for dp in DROPS:
                for t in TEMPS:
                    q = nominal * ref_factor * math.sqrt(dp / 10.0) * (1 + 0.012 * (t + 10))
                    rows.append([oid, kind, dp, t, round(q, 3), name])
    return rows


CAPACITY = ['d:Id', 't:Type', 'd:Drop', 'd:Temp', 'd:Capacity', 't:Orifice']
RESULT = CAPACITY + ['d:Deviation']
# valve specs: option, refrigerant, name, temperature code, type, result text, capacity, evaporating,
# condensing and liquid temperature ranges, series, unit flag, reference name
SPEC = ['t:Option', 't:Refrigerant', 't:Spec', 't:Code', 't:Kind', 't:Text', 'd:CapMin', 'd:CapMax', 'd:EvapMin', 'd:EvapMax',
        'd:CondMin', 'd:CondMax', 'd:LiqMin', 'd:LiqMax', 'd:Series', 'd:Units', 't:Ref']
SPEC_ROWS = []
for code, base, kind, orifices in SERIES:
    for ref, ref_id, a, b, c in REFRIGERANTS:
        SPEC_ROWS.append([code, ref, '%s, range N -40 to +10 C' % code, 'N', kind, 'N', 0.2, 100 if code == 'TD' else 20, -40, 10, 20, 60, 10, 60,
                          base, 0, code + '2'])
BODIES = [('Body 6 x 10 mm', 1), ('Body 10 x 12 mm', 2)]
STD = [x for x in SERIES if x[0] not in ('TE', 'PHT')]
TE = [x for x in SERIES if x[0] in ('TE', 'PHT')]

VIEWS = {
    # capacity tables, one a refrigerant: id (series * 10 + refrigerant * 100 + orifice), type,
    # pressure drop (bar), evaporating temperature (C), capacity (kW), orifice
    1: {'fields': CAPACITY, 'ro': 1, 'rows': capacity_rows(1, 1.0)},
    2: {'fields': CAPACITY, 'ro': 1, 'rows': capacity_rows(2, 0.75)},
    # the spec of each option and refrigerant; 70, 67 and 271 narrow it by refrigerant and
    # evaporating temperature, series and units, and 271 is the combo list
    8: {'fields': SPEC, 'ro': 1, 'rows': SPEC_ROWS, 'map': [0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16]},
    70: {'pid': 8, 'map': [1, 16, 2, 3, 4, 5, 14, 15, 8, 9, 10, 11, 12, 13, 0, 6, 7]},
    67: {'pid': 70, 'map': [14, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 15, 13, 0, 16, 12]},
    271: {'pid': 67, 'map': [2, 0, 1, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16]},
    9: {'fields': ['t:Refrigerant'], 'ro': 1, 'rows': [[r[0]] for r in REFRIGERANTS]},
    # refrigerant, remark, id, capacity table view
    11: {'fields': ['t:Refrigerant', 't:Remark', 'd:Id', 'd:Table'], 'ro': 1,
         'rows': [[r[0], '-', r[1], CAPACITY_VIEW[r[1]]] for r in REFRIGERANTS]},
    # liquid correction: refrigerant, subcooling (K), factor
    59: {'fields': ['d:Refrigerant', 'd:Subcool', 'd:Factor'], 'ro': 1,
         'rows': [[r[1], x, f] for r in REFRIGERANTS for x, f in ((0, 1.0), (10, 1.08), (20, 1.16), (40, 1.32))]},
    # specs by series: MOP flag, series, -, refrigerant, -, -, -, temperature code, MOP, -, connections
    71: {'fields': ['d:Mop', 'd:Series', 't:Note', 'd:Refrigerant', 't:A', 't:B', 't:C', 't:Code', 'd:Active', 't:D', 't:Inlet', 't:Outlet'],
         'ro': 1, 'rows': [[0, base, '-', r[1], '-', '-', '-', 'N', 0, '-', '6 mm', '10 mm'] for _, base, _, _ in SERIES for r in REFRIGERANTS]},
    91: {'fields': ['t:Charge', 'd:Mop'], 'ro': 1, 'rows': [['Standard charge', 0], ['MOP charge', 1]]},
    72: {'fields': ['d:External', 't:A', 't:B', 't:C', 'd:Mop'], 'ro': 1, 'rows': [[0, '-', '-', '-', 0], [1, '-', '-', '-', 1]]},
    92: {'fields': ['t:Equalisation', 'd:External'], 'ro': 1, 'rows': [['Internal', 0], ['External', 1]]},
    73: {'fields': ['t:Connection', 't:Key', 't:Kind'], 'ro': 1,
         'rows': [['Flare x flare', '@FlareXFlare@', 'TDE'], ['Solder x solder', '@SolderXSolder@', 'TDEB']]},
    74: {'fields': ['t:Size', 't:A', 't:B', 't:C', 't:D', 't:E', 't:F', 't:G', 't:H', 'd:Adapter', 't:I', 't:Connection'], 'ro': 1, 'rows': [
        ['6 x 10 mm', '-', '-', '-', '-', '-', '-', '-', '-', 0, '-', 'Flare x flare'],
        ['10 x 12 mm', '-', '-', '-', '-', '-', '-', '-', '-', 1, '-', 'Flare x flare'],
        ['10 x 12 mm', '-', '-', '-', '-', '-', '-', '-', '-', 1, '-', 'Solder x solder']]},
    75: {'fields': ['t:Body'] + ['t:F%d' % i for i in range(1, 11)] + ['t:Size'], 'ro': 1,
         'rows': [['Body 6 x 10 mm'] + ['-'] * 10 + ['6 x 10 mm'], ['Body 10 x 12 mm'] + ['-'] * 10 + ['10 x 12 mm']]},
    # bodies: body, key, kind, ..., MOP (C), -, -, -, valve code, T2 adapter code; then the TD
    # valves by orifice key (500 + orifice), the two largest (from 26 kW) TDEB
    81: {'fields': ['t:Body', 'd:Key', 't:Kind', 't:A', 't:B', 't:C', 't:D', 't:E', 't:F', 'd:Mop', 't:G', 't:H', 't:I', 't:Valve', 't:Adapter'],
         'ro': 1, 'rows': [[b, k, '-', '-', '-', '-', '-', '-', '-', 15, '-', '-', '-', '068Z320%d' % k, '068-201%d' % k] for b, k in BODIES]
                          + [[b, 501 + j, 'TDEB' if j >= 3 else 'TDE', '-', '-', '-', '-', '-', '-', 15, '-', '-', '-', '067B41%d%d' % (k, j), '-']
                             for b, k in BODIES for j in range(5)]},
    # orifice ranges: refrigerant, orifice id, -, -, size, body key
    65: {'fields': ['d:Refrigerant', 'd:Orifice', 't:A', 't:B', 'd:Size', 'd:Key'], 'ro': 1,
         'rows': [[r[1], base * 10 + r[1] * 100 + k + 1, '-', '-', 0, key]
                  for _, key in BODIES for r in REFRIGERANTS for _, base, _, orifices in STD for k in range(len(orifices))]
               + [[r[1], base * 10 + r[1] * 100 + k + 1, '-', '-', 1, key]
                  for key in (1, 2) for r in REFRIGERANTS for _, base, _, orifices in TE for k in range(len(orifices))]},
    # orifices: -, id, -, orifice code, size key, body key (the TDEB orifices in the solder body),
    # T2 adapter flag
    66: {'fields': ['t:A', 'd:Orifice', 't:B', 't:Code', 'd:Size', 'd:Key', 'd:Adapter'], 'ro': 1,
         'rows': [['-', base * 10 + r[1] * 100 + k + 1, '-', orifices[k][1], 1 if base in (100, 200) else 0, 2 if base == 500 and k >= 3 else 1, 0]
                  for r in REFRIGERANTS for _, base, _, orifices in SERIES for k in range(len(orifices))]},
    # the selection: what the parameter form hands the results form
    17: {'fields': ['t:Refrigerant', 'd:Capacity', 'd:Evaporating', 'd:Condensing', 'd:Liquid', 'd:Drops', 't:Spec', 't:Charge',
                    'd:Mop', 't:Equalisation', 't:Connection', 't:Size', 't:Body', 'd:Subcool', 'd:PressureDrop', 'd:Factor',
                    'd:Adapter', 't:Text', 'd:Flow']},
    258: {'fields': RESULT},
    26: {'fields': RESULT},
    # the results as the results form lists them: orifice, capacity and deviation
    203: {'pid': 26, 'map': [0, 1, 2, 3, 5, 4, 6], 'hidden': (0, 1, 2, 3)},
    # TE: the specs by series and MOP, the references, capacity limits, temperatures
    76: {'fields': ['d:Mop', 'd:Series', 't:A', 'd:Refrigerant', 't:B', 't:C', 't:D', 't:Code', 'd:UseMop'], 'ro': 1,
         'rows': [[0, base, '-', r[1], '-', '-', '-', 'N', 0] for base in (100, 200) for r in REFRIGERANTS]},
    77: {'fields': ['d:External', 'd:Number', 't:Ref', 't:A', 't:Inlet', 't:Outlet'], 'ro': 1,
         'rows': [[0, 101, 'PHT2', '-', '3/4 in', '1 in'], [0, 201, 'TE2', '-', '3/8 in', '1/2 in']]},
    196: {'fields': ['t:A', 'd:Refrigerant', 'd:CapMin', 'd:CapMax'], 'ro': 1, 'rows': [['-', 1, 0.2, 20], ['-', 2, 0.2, 15]]},
    68: {'fields': ['d:Series', 't:A', 't:B', 't:C', 't:D', 't:E', 'd:Units'], 'ro': 1, 'rows': [[100, '-', '-', '-', '-', '-', 0], [200, '-', '-', '-', '-', '-', 0]]},
    # TE: connections by equalisation, sizes by connection, bodies by charge
    78: {'fields': ['t:Connection', 'd:External'], 'ro': 1, 'rows': [['Flare', 0], ['Solder', 0], ['Flare', 1]]},
    79: {'fields': ['t:Size', 't:Connection'], 'ro': 1, 'rows': [['3/8 x 1/2 in', 'Flare'], ['10 x 12 mm', 'Solder']]},
    80: {'fields': ['t:Body', 'd:Mop'], 'ro': 1, 'rows': [['TE 2 body', 0], ['TE 2 body MOP', 1]]},
    # TE: sizes (size, -, -, key, -, valve code, -, extra) and bodies (body, -, size, ..., MOP, code)
    82: {'fields': ['t:Size', 't:A', 't:B', 'd:Key', 't:C', 't:Valve', 't:D', 't:Extra'], 'ro': 1,
         'rows': [['3/8 x 1/2 in', '-', '-', 1, '-', '068Z3206', '-', '-'], ['10 x 12 mm', '-', '-', 2, '-', '068Z3209', '-', '-']]},
    83: {'fields': ['t:Body', 't:A', 'd:Size', 't:B', 't:C', 't:D', 't:E', 't:F', 't:G', 'd:Mop', 't:Code'], 'ro': 1,
         'rows': [['TE 2 body', '-', 1, '-', '-', '-', '-', '-', '-', 15, '068Z3400'],
                  ['TE 2 body MOP', '-', 1, '-', '-', '-', '-', '-', '-', 15, '068Z3401']]},
    # TD and PHT: option, refrigerant, capacities (kW) from and to, the series for them
    205: {'fields': ['t:Option', 'd:Refrigerant', 'd:From', 'd:To', 'd:SeriesMin', 'd:SeriesMax'], 'ro': 1,
          'rows': [[c, r[1], 0, 200, b, b + 99] for c, b in (('TD', 500), ('PHT', 100)) for r in REFRIGERANTS]},
    269: {'fields': ['t:Variant', 'd:Bypass'], 'ro': 1, 'rows': [['TDE', 0], ['TDEB', 1]]},
}
