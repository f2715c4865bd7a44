"""Solenoid valves (forms 39 and 40), options EVR and EVRC: the valves with their Kv, the combo
cascade, the coils, the limits, the Kv-per-kW curves and the load tables by refrigerant."""

REFRIGERANTS = [('R 22', 1, 1.0), ('R 134a', 2, 1.3), ('R 404A / R 507', 3, 1.15)]
# valves: name, id, code, Kv (m3/h), size (mm)
VALVES = [('EVR 3', 101, '032F1201', 0.23, 10), ('EVR 6', 102, '032F1206', 0.8, 10), ('EVR 10', 103, '032F1212', 1.9, 16),
          ('EVR 15', 104, '032F1228', 2.6, 22), ('EVR 20', 105, '032F1240', 5.0, 22),
          ('EVRC 10', 201, '032F3210', 1.9, 16), ('EVRC 15', 202, '032F3215', 2.6, 22), ('EVRC 20', 203, '032F3220', 5.0, 22)]
TYPES = [1, 2, 3]      # direct operated, servo operated, servo for suction lines


def load_rows(factor):
    """For each valve and valve type, the load (%) at three Kv points, at evaporating temperatures."""
    rows = []
    for name, vid, code, kv, size in VALVES:
        for kind in TYPES:
            for evap in (-30, -10, 10):
                for load in (25, 50, 100):
                    rows.append([vid, load, evap, evap + 50, round(kv * load / 100.0, 4), size, kind])
    return rows


LOAD = ['d:Valve', 'd:Load', 'd:Evaporating', 'd:Condensing', 'd:Kv', 'd:Size', 'd:Type']
VIEWS = {
    112: {'fields': ['t:Refrigerant', 't:Remark', 'd:Id'], 'ro': 1, 'rows': [[r, '-', i] for r, i, f in REFRIGERANTS]},
    # loads by refrigerant: valve, load (%), evaporating and condensing temperature, Kv, size, type
    226: {'fields': LOAD, 'ro': 1, 'rows': load_rows(1.0)},
    227: {'fields': LOAD, 'ro': 1, 'rows': load_rows(1.3)},
    228: {'fields': LOAD, 'ro': 1, 'rows': load_rows(1.15)},
    # the valves: name, id, -, -, type, code, size, option, size, -, -, Kv, note code, note;
    # 239 is the same list narrowed again
    218: {'fields': ['t:Valve', 'd:Id', 't:A', 't:B', 't:Type', 't:Code', 'd:Size', 'd:Option', 'd:Size2', 'd:Manual', 't:C',
                     'd:Kv', 't:Body', 't:Note'], 'ro': 1,
          'rows': [[n, vid, '-', '-', 'CNC' if vid > 200 else 'NC', code, size, 0, size, 0, '-', kv, code, ''] for n, vid, code, kv, size in VALVES]},
    239: {'pid': 218},
    # the valve bodies: valve, -, -, body code, coil
    224: {'fields': ['d:Valve', 't:A', 't:B', 't:Body', 'd:Coil'], 'ro': 1,
          'rows': [[vid, '-', '-', code.replace('F1', 'F0').replace('F3', 'F2'), 1] for n, vid, code, kv, size in VALVES]},
    # coils: name, id, -, -, connection, code
    238: {'fields': ['t:Coil', 'd:Id', 't:A', 't:B', 't:Connection', 't:Code'], 'ro': 1,
          'rows': [['Coil 10 W', 1, '-', '-', 'Cable connection', '018F6701'], ['Coil 10 W', 1, '-', '-', 'DIN plug', '018F6801']]},
    231: {'fields': ['t:Model', 'd:Type'], 'ro': 1, 'rows': [['Direct operated', 1], ['Servo operated', 2], ['Servo, suction line', 3]]},
    # model limits: -, model id, ..., body flag
    214: {'fields': ['t:A', 'd:Model', 't:B', 't:C', 't:D', 't:E', 't:F', 't:G', 't:H', 't:I', 'd:Body'], 'ro': 1,
          'rows': [['-', 101, '-', '-', '-', '-', '-', '-', '-', '-', 0], ['-', 201, '-', '-', '-', '-', '-', '-', '-', '-', 1]]},
    215: {'fields': ['t:A', 't:B', 't:C', 't:D', 't:E', 't:F', 't:G', 't:H', 'd:Port', 't:I', 'd:Body'], 'ro': 1,
          'rows': [['-'] * 8 + [1, '-', 0], ['-'] * 8 + [2, '-', 1]]},
    234: {'fields': ['t:Port', 'd:Id'], 'ro': 1, 'rows': [['Standard port', 1], ['Combined port', 2]]},
    216: {'fields': ['t:Type', 't:A', 't:B', 't:C', 't:D', 't:E', 't:F', 't:G', 'd:Port'], 'ro': 1,
          'rows': [['NC'] + ['-'] * 7 + [1], ['CNC'] + ['-'] * 7 + [2]]},
    232: {'fields': ['t:A', 't:B', 't:C', 't:D', 't:Type'], 'ro': 1, 'rows': [['-', '-', '-', '-', 'NC'], ['-', '-', '-', '-', 'CNC']]},
    252: {'fields': ['t:Size', 'd:Large'], 'ro': 1, 'rows': [['Inch connections', 0], ['Metric connections', 1]]},
    # ports: model, size, rated flag, -, flow value
    220: {'fields': ['d:Model', 'd:Size', 'd:Rated', 't:A', 'd:Flow'], 'ro': 1,
          'rows': [[101, 10, 1, '-', 10], [105, 22, 1, '-', 40], [201, 16, 1, '-', 10], [203, 22, 1, '-', 40]]},
    233: {'fields': ['t:Rated', 'd:Flag'], 'ro': 1, 'rows': [['Standard coil', 1], ['Low power coil', 0]]},
    222: {'fields': ['t:Supply', 't:A', 'd:Value', 'd:Rated'], 'ro': 1,
          'rows': [['230 V a.c.', '-', 20, 1], ['24 V a.c.', '-', 20, 1], ['24 V d.c.', '-', 20, 0]]},
    223: {'fields': ['t:Connection', 't:Supply'], 'ro': 1,
          'rows': [['Cable connection', '230 V a.c.'], ['DIN plug', '230 V a.c.'], ['Cable connection', '24 V a.c.']]},
    213: {'fields': ['t:A', 't:B', 't:C', 't:D', 't:E', 't:F', 'd:Units'], 'ro': 1, 'rows': [['-'] * 6 + [0]]},
    # Kv needed per kW: refrigerant, valve type, liquid and evaporating temperature, Kv per kW
    225: {'fields': ['d:Refrigerant', 'd:Type', 'd:Liquid', 'd:Evaporating', 'd:KvPerKw'], 'ro': 1,
          'rows': [[i, kind, t, t - 40, round(0.05 * f * (1 + 0.01 * (t - 30)) * (3 if kind == 3 else 1), 4)]
                   for r, i, f in REFRIGERANTS for kind in TYPES for t in (10, 20, 30, 40, 50)]},
    # limits: option, refrigerant, type, port, then min and max of capacity, evaporating,
    # condensing and liquid temperature
    240: {'fields': ['t:Option', 'd:Refrigerant', 'd:Type', 'd:Port', 'd:CapMin', 'd:CapMax', 'd:EvapMin', 'd:EvapMax',
                     'd:CondMin', 'd:CondMax', 'd:LiqMin', 'd:LiqMax'], 'ro': 1,
          'rows': [[o, i, kind, 2 if o == 'EVRC' else 1, 0.1, 100, -40, 10, 20, 60, 10, 50] for o in ('EVR', 'EVRC') for r, i, f in REFRIGERANTS for kind in TYPES]},
    # what the selection found: valve, load, evaporating, condensing, Kv needed, size, type, name
    236: {'fields': ['d:Valve', 'd:Load', 'd:Evaporating', 'd:Condensing', 'd:KvNeeded', 'd:Size', 'd:Type', 't:Name']},
    # the valves the results form lists: valve, code, load, id
    253: {'fields': ['t:Valve', 't:Code', 'd:Load', 'd:Id']},
}
